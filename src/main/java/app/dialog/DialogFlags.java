/*
 * Holds one process-wide switch that MessageDialog.show reads to pick its non-focusable show path.
 */
package app.dialog;

public class DialogFlags
{
	static public boolean flagSecure = false;
}
