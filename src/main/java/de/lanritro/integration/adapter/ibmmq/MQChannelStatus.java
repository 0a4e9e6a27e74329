/*
 * Maps integer channel status codes to named constants and finds the constant for a code by a
 * linear search.
 */
package de.lanritro.integration.adapter.ibmmq;

public enum MQChannelStatus {
	Binding(1), 
	Starting(2), 
	Running(3), 
	Initializing(4), 
	Retrying(5), 
	Stopped(6), 
	Requesting(7),
	Paused(8),

	Stopping(13);

	private final int mqValue;

	private static final MQChannelStatus[] ALL = values();

	private MQChannelStatus(int mqValue) {
		this.mqValue = mqValue;
	}

	public static MQChannelStatus ofMqValue(int mqValue) {
		for (MQChannelStatus status : ALL) {
			if (status.mqValue == mqValue)
				return status;
		}
		// Codes with no constant, such as 9 through 12, give null.
		return null;
	}
}
