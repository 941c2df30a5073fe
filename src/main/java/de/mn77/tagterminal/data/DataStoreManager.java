package de.mn77.tagterminal.data;

import de.mn77.tagterminal.config.I_TT_Config;
import de.mn77.tagterminal.config.TT_Config;

/**
 * The store manager of the terminal: reads its config and hands out the page tool.
 */
public class DataStoreManager extends A_DataStoreManager {

	private final TaskTool tool = new TaskTool(this);


	public DataStoreManager(final String configName) {
		super(configName);
	}


	@SuppressWarnings("rawtypes")
	@Override
	public I_TaskTool tool() {
		return this.tool;
	}

	@Override
	protected I_TT_Config pNewConfig(final String configName) {
		return new TT_Config(configName);
	}

}
