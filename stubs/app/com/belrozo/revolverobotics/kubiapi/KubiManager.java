/*
 * Stand-in for the Kubi robot's device API (KubiManager), which is not had here.
 */
package com.belrozo.revolverobotics.kubiapi;

public class KubiManager {
}
