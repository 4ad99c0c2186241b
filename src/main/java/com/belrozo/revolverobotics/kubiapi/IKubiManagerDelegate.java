/*
 * Callback interface through which a KubiManager reports status changes, each device it finds, the
 * finished scan list, and failures with a code.
 */
package com.belrozo.revolverobotics.kubiapi;

import java.util.ArrayList;

public interface IKubiManagerDelegate
{
	void kubiManagerStatusChanged(KubiManager manager, int oldStatus, int newStatus);

	void kubiDeviceFound(KubiManager manager, KubiSearchResult kubi);

	void kubiScanComplete(KubiManager manager, ArrayList<KubiSearchResult> list);

	void kubiManagerFailed(KubiManager manager, int failureCode);
}
