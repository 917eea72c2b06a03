/*
 * Holds a completer's answer: false when the arguments were not for that completer, together with
 * the suggestion list.
 */
package me.braromex.specificmobdisable.commands;

import java.util.List;

public class TabResult {
	private final boolean _result;
	private final List<String> _stringListResult;

	public TabResult(boolean result, List<String> stringListResult) {
		this._result = result;
		this._stringListResult = stringListResult;
	}

	public boolean getResult() {
		return this._result;
	}

	public List<String> getStringListResult() {
		return this._stringListResult;
	}
}
