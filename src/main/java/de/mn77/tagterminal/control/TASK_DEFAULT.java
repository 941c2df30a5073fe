/*
 * Names the two choices I_TaskControl.defaultTask can return: open or show.
 */
package de.mn77.tagterminal.control;

public enum TASK_DEFAULT {
	OPEN,
	SHOW,
}
