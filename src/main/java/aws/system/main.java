/*
 * Activity that takes three settings from text fields and, when Start is pressed, writes each one
 * to its own UTF-8 file in the app's internal files folder, then starts the gwpservice and slave
 * services. The first onCreate in a process builds the shared BA, runs both services' process
 * globals, and registers this class's static subs. The button's click then reaches _btnstart_click
 * by name through raiseEvent.
 */
package aws.system;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class main extends android.app.Activity {
	static main mostCurrent;
	public static BA processBA;
	static boolean processGlobalsRun = false;

	/**
	 * Guarded by processGlobalsRun, so the services' globals are set only once per process even if
	 * this is called again. A checked failure is rethrown as a RuntimeException.
	 */
	public static void initializeProcessGlobals() {
		if (processGlobalsRun)
			return;
		processGlobalsRun = true;
		try {
			gwpservice._process_globals();
			slave._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static, so a recreated activity keeps the first BA and its sub table.
		if (processBA == null) {
			processBA = new BA(this, null, null, "aws.system", "main");
			main.initializeProcessGlobals();
			// Registers the static underscore methods, so the event name "btnstart_click" finds
			// _btnstart_click.
			processBA.loadHtSubs(this.getClass());
		}
		Common.Log("** Activity (main) Create **");
		setContentView(R.layout.main);
		_txtcode = (android.widget.EditText) findViewById(R.id.txtcode);
		_txtcars = (android.widget.EditText) findViewById(R.id.txtcars);
		_txtsamp = (android.widget.EditText) findViewById(R.id.txtsamp);
		findViewById(R.id.btnstart).setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(android.view.View v) {
				processBA.raiseEvent(v, "btnstart_click");
			}
		});
	}

public android.widget.EditText _txtcode = null;
public android.widget.EditText _txtcars = null;
public android.widget.EditText _txtsamp = null;
public static String  _btnstart_click() throws Exception{
// Save the settings where gwpservice reads them, then start the services
_writestring("GWPCode.TXT",mostCurrent._txtcode.getText().toString());
_writestring("GWPCars.TXT",mostCurrent._txtcars.getText().toString());
_writestring("GWPSamp.TXT",mostCurrent._txtsamp.getText().toString());
mostCurrent.startService(new android.content.Intent(mostCurrent,gwpservice.getObject()));
mostCurrent.startService(new android.content.Intent(mostCurrent,slave.getObject()));
return "";
}
public static String  _writestring(String _name,String _text) throws Exception{
// Files.write creates the file or truncates an earlier one, so an empty field leaves an empty file
// rather than stale content.
java.nio.file.Files.write(new java.io.File(Common.File.getDirInternal(),_name).toPath(),_text.getBytes("UTF8"));
return "";
}
}
