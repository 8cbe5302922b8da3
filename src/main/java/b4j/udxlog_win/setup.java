package b4j.udxlog_win;

/** The setup module: the result of copying the settings file (setupservice CopyKVS_File). */
public class setup {
	public static boolean _kvs_save = false;
	public static String _kvs_save_err = "";
}
