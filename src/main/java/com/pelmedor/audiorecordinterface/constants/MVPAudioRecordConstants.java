/*
 * Holds the component name string "mvpaudiorecord" in a static field.
 */
package com.pelmedor.audiorecordinterface.constants;

public class MVPAudioRecordConstants {
	
	public static String MVPAudioRecord = "mvpaudiorecord";

}
