/*
 * Stand-in for the Kubi robot's device API (a found device), which is not had here.
 */
package com.belrozo.revolverobotics.kubiapi;

public class KubiSearchResult {
}
