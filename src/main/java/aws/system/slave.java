package aws.system;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

public class slave extends android.app.Service {
	static slave mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static class slave_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            android.content.Intent in = new android.content.Intent(context, slave.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
        }

    }
    public static Class<?> getObject() {
        return slave.class;
    }
	@Override
	public void onCreate() {
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "aws.system", "slave");
            main.initializeProcessGlobals();
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        Common.Log("** Service (slave) Create **");
        processBA.raiseEvent(null, "service_create");
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
    }

    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    	handleStart(intent);
        return android.app.Service.START_NOT_STICKY;
    }
    
    private void handleStart(android.content.Intent intent) {
    	Common.Log("** Service (slave) Start **");
    	java.lang.reflect.Method startEvent =	processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			processBA.raiseEvent(null, "service_start", iw);
    		} else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
        
    }
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        Common.Log("** Service (slave) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
        processBA.setActivityPaused(true);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _nt = null;
public static anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _req = null;
public static anywheresoftware.b4a.http.HttpClientWrapper _hc = null;
public static anywheresoftware.b4a.gps.GPS _mapgps = null;
public static String _gpspath = "";
public static int _gpssampling = 0;
public static long _dates = 0L;
public static long _datec = 0L;
public static String _datee = "";
public static int _sql_gps = 0;
public static boolean _maplog = false;
public static double _maplon = 0;
public static double _maplat = 0;
public static double _mapspd = 0;
public static String _mapsql = "";
public static String _gpscode = "";
public static String _gpscars = "";
public static String _gpstype = "";
public static String _gpspois = "";
public static String _gpsstop = "";
public static anywheresoftware.b4a.objects.NotificationWrapper _nnotify = null;
public aws.system.main _main = null;
public static String  _executeremotequery(String _sql,int _request) throws Exception{
String _url = "";
// Requests other than sql_gps are posted to the base path
switch (BA.switchObjectToInt(_request,_sql_gps)) {
case 0: {
_url = _gpspath+"gwp.php";
 break; }
default: {
_url = _gpspath;
 break; }
}
;
try { 
_req.InitializePost2(_url,_sql.getBytes("UTF8"));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
try { 
_hc.Execute(processBA,_req,_request);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
public static String  _hc_responseerror(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,String _reason,int _statuscode,int _taskid) throws Exception{
if (Common.Not(_response== null)) { 
_response.Release();
 };
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
_response.Release();
return "";
}
public static String  _mapgps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location) throws Exception{
_maplat = _location.getLatitude();
_maplon = _location.getLongitude();
_mapspd = _location.getSpeed();
return "";
}
public static String  _process_globals() throws Exception{
_nt = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_req = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
_hc = new anywheresoftware.b4a.http.HttpClientWrapper();
_hc.Initialize("HC");
_mapgps = new anywheresoftware.b4a.gps.GPS();
_mapgps.Initialize("MAPGps");
_gpspath = "";
_gpssampling = 0;
_dates = Common.DateTime.getNow();
_datec = Common.DateTime.getNow();
_datee = "";
_sql_gps = 0;
_maplog = false;
_maplon = 0;
_maplat = 0;
_mapspd = 0;
_mapsql = "";
_gpscode = "";
_gpscars = "";
_gpstype = "";
_gpspois = "";
_gpsstop = "";
_nnotify = new anywheresoftware.b4a.objects.NotificationWrapper();
return "";
}
public static String  _service_create() throws Exception{
// Keep the service in the foreground with an ongoing notification
_nnotify.Initialize();
_nnotify.setIcon("gwp");
_nnotify.setSound(Common.False);
_nnotify.setVibrate(Common.False);
_nnotify.setLight(Common.False);
_nnotify.setOnGoingEvent(Common.True);
mostCurrent._service.StartForeground(1,(android.app.Notification)(_nnotify.getObject()));
if (_mapgps.getGPSEnabled()==Common.True) { 
_mapgps.Start(processBA,0,0);
 };
return "";
}
public static String  _service_destroy() throws Exception{
_mapgps.Stop();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
int _secs = 0;
int _mins = 0;
int _hours = 0;
int _days = 0;
_datec = Common.DateTime.getNow();
// Elapsed time since the process started, as days, hours, minutes and seconds
_secs = (int) (Common.Round((_datec-_dates)/(double)1000));
_mins = (int) (Common.Floor(_secs/(double)60)%60);
_hours = (int) (Common.Floor(_secs/(double)3600));
_days = (int) (Common.Floor(_hours/(double)24));
_datee = BA.NumberToString(_days)+"nap "+BA.NumberToString(_hours%24)+":"+BA.NumberToString(_mins)+":"+BA.NumberToString(_secs%60);
if (_maplat!=0 && _maplon!=0) { 
if ((_stx(_gpsstop,1)).equals("B")) { 
// Send the position to the server as an insert query
_mapsql = "Insert into Pozicio (GpsCode,GpsCars,GpsType,GpsPois,GpsDateTime,GpsDate,GpsTime,GpsLatitude,GpsLongitude,GpsSpeed) values ('"+_stx(_gpscode,4)+"','"+_stx(_gpscars,10)+"','"+_stx(_gpstype,1)+"','"+_stx(_gpspois,1)+"',Concat(CurDate(),CurTime()),CurDate(),CurTime(),"+BA.NumberToString(_maplat)+","+BA.NumberToString(_maplon)+","+BA.NumberToString(_mapspd)+") ";
_executeremotequery(_mapsql,_sql_gps);
 };
_maplat = 0;
_maplon = 0;
_mapspd = 0;
_gpspois = " ";
_maplog = Common.True;
 }else {
_maplog = Common.False;
 };
Common.StartServiceAt(processBA,"",Common.DateTime.getNow()+_gpssampling*1000,Common.False);
return "";
}
// Pads the text with spaces and cuts it to the given length
public static String  _stx(String _txt,int _leng) throws Exception{
String _nul = "";
_nul = "                                                                                        ";
return (_txt+_nul).substring(0,_leng);
}
}
