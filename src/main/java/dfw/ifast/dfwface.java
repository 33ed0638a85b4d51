/*
 * Static glue between native game code, payment SDK setup and file helpers. The native readmemory
 * and writememory exchange four-int records, and the constructor starts a one-second timer that
 * polls with argument 1. A positive first value, while no recharge is flagged in dfwio.showchongz,
 * is copied to memr2 and shown through mUpdateManager.chongzhi_msg. One of chongzhi_ok,
 * chongzhi_exit or chongzhi_error then writes a record with argument 2 and clears the flag, which
 * lets polling resume. The other helpers build libgame .so paths under the app data directory and
 * copy, move or delete files.
 */
package dfw.ifast;

import android.content.Context;
import android.util.Log;

import com.android.huawei.microkernel.UpdateNotifierHandler;
import com.android.huawei.pay.plugin.IHuaweiPay;
import com.android.mm.IAPHandler;
import com.android.mm.IAPListener;
import com.bx.pay.BXPay;
import com.huawei.deviceCloud.microKernel.core.MicroKernelFramework;

import ifast.com.game12.HUAWEI.UpdateManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import mm.purchasesdk.Purchase;

public class dfwface {
	public static MicroKernelFramework framework;
	public static UpdateManager mUpdateManager;
	/**
	 * Needed by getdatapath; while it is null, string concatenation yields paths such as
	 * /data/data/null/lib/libgame.so.
	 */
	public static String packageName;
	
	Timer mTimer;
	/**
	 * Filled from ver.txt by the constructor, and left unchanged if that read throws.
	 */
	public static String  serverconfig_run_sover="";
    public static final String environment="ENV_LIVE";
    static String TAG = "AlixDemo";
    public static boolean huaweiservers=false;
    public static boolean inihuaweiok=false;
    public static Map<String, String> devPrivate;
	/**
	 * memr takes each polled record, memr2 keeps the one under way for chongzhi_ok, and temp is
	 * the record used for clears and results.
	 */
	public static int[] mem0=new int[4];	
	public static int[] memr=new int[4];	
	public static int[] memw=new int[4];
	public static int[] mem02=new int[4];	
	public static int[] memr2=new int[4];	
	public static int[] memw2=new int[4];
	public static int[] temp=new int[4];
	public static IHuaweiPay payHelper = null;		
	public static String HuaweiPayPlugin = "HuaweiPaySDK";
	public static BXPay bxPay=null;
	public static Purchase purchase_mm=null;
	public static IAPHandler iapHandler = null;
    public static IAPListener mListener = null; 
    /**
     * Keeps dfwface_inipay from running initmm again once it has returned true.
     */
    public static boolean mmservers=false;
	    
    public native static void readmemory( int [] mem,int s);
    public native static void writememory( int [] mem,int s);
    
    /**
     * The boolean from delete is ignored, so a file that could not be removed goes unnoticed.
     */
    public static void delFile(String filePathAndName) { 
    	try { 
    	File myDelFile = new File(filePathAndName); 
    	myDelFile.delete(); 

    	} catch (Exception e) { 
    	System.out.println("\u9352\u72bb\u6ace\u93c2\u56e6\u6b22\u93bf\u5d84\u7d94\u9351\u6d2a\u654a"); 
    	e.printStackTrace(); 
    	} 
    	} 
    /**
     * Returns true only when the source exists and every byte was written; a missing source
     * returns false without throwing, and an existing destination is overwritten.
     */
    public static boolean copyFile(String oldPath, String newPath) { 
    	boolean r=false; 
    	try { 
    	int byteread = 0; 
    	File oldfile = new File(oldPath); 
    	if (oldfile.exists()) { //文件存在时 
    	try (InputStream inStream = new FileInputStream(oldPath); //读入原文件 
    	FileOutputStream fs = new FileOutputStream(newPath)) { 
    	byte[] buffer = new byte[1444]; 
    	while ( (byteread = inStream.read(buffer)) != -1) { 
    	fs.write(buffer, 0, byteread); 
    	} 
    	} 
    	r=true; 
    	} 
    	} 
    	catch (Exception e) { 
    	System.out.println("\u6fb6\u5d85\u57d7\u9357\u66da\u91dc\u93c2\u56e6\u6b22\u93bf\u5d84\u7d94\u9351\u6d2a\u654a"); 
    	e.printStackTrace(); 

    	} 
    	return r; 
    	} 


    	//移动文件到指定目录 
    	public static void moveFile(String oldPath, String newPath) { 
    	// The source is deleted only after a full copy, so a failed copy leaves both files as they
    	// were.
    	if (copyFile(oldPath, newPath)){ 
    	delFile(oldPath);
    	} 

    	} 
	/**
	 * Writes the string's bytes with the platform charset into the app's private files, replacing
	 * any earlier content; getso_ver reads it back.
	 */
	public static void saveso_ver(String ver, String filename) throws Exception {
		FileOutputStream outputStream = dfwio.main.openFileOutput(filename,
				Context.MODE_PRIVATE);
		outputStream.write(ver.getBytes());
		outputStream.close();
	} 
	public static void saveso_test(String ver, String filename) throws Exception {
		// Writes ver to a fixed path; the filename argument is not used.
		File file = new File("/data/data/ifast.com.game9/lib/ligame_down.so");   
		FileOutputStream outputStream = new FileOutputStream(file);
		outputStream.write(ver.getBytes());
		outputStream.close();
	}
	
	/**
	 * Reads the whole private file in 100-byte chunks and decodes it with the platform charset; a
	 * missing file throws.
	 */
	public static String getso_ver(String filename) throws Exception{
		FileInputStream inputStream=dfwio.main.openFileInput(filename); 
		ByteArrayOutputStream outStream=new ByteArrayOutputStream();
		byte[] buffer = new byte[100];
		int len=0; 
		while((len=inputStream.read(buffer))!=-1){
			outStream.write(buffer, 0, len);
		}
		inputStream.close();
		outStream.close(); 
		byte[] data=outStream.toByteArray();
		String name=new String(data);
		return name;
	} 
	public static String getdatapath(){
		// For packageName "a.b" this gives "/data/data/a.b".
		return "/data/data/"+packageName;
	}
	public static String getlibgame(String ver){
		// For ver "12" this gives "libgame12.so".
		return (ver=="")?"libgame.so":"libgame"+ver+".so";
	}
	
	public static String getsopath(String ver){
		// For ver "12" and packageName "a.b" this gives "/data/data/a.b/lib/libgame12.so";
		// getsopath2 drops the lib folder, and getsopath_files uses files instead.
		return (ver=="")?(getdatapath()+"/lib/libgame.so"):(getdatapath()+"/lib/libgame"+ver+".so");
	}
	public static String getsopath2(String ver){
		return (ver=="")?(getdatapath()+"/libgame.so"):(getdatapath()+"/libgame"+ver+".so");
	}
	public static String getsopath_files(String ver){
		return (ver=="")?(getdatapath()+"/files/libgame.so"):(getdatapath()+"/files/libgame"+ver+".so");
	}
	
	public static void dfwface_inipay(){
		// The mm setup is retried on each call until it succeeds, while the other branch sets up
		// the plugin kernel again on every call.
		if(mUpdateManager.gamechongzhi.equals("mm")){
			
			if(mmservers==false){
				mmservers=initmm(mUpdateManager.mContext);
			}
		
		}
		if(mUpdateManager.gamechongzhi.equals("huawei")){
			inihuaweiok=initMicroKernel(dfwio.main);
		}
	}
	
	public dfwface(){
		try {
			serverconfig_run_sover=getso_ver("ver.txt");
		} catch (Exception e) {
			e.printStackTrace();
		}
		new HashMap<String,String>();
		mTimer = new Timer();
		 
		                /* 延迟1秒，每隔1秒执行一次run方法 */
		                mTimer.schedule(new TimerTask() {
		                    @Override
		                    public void run() {
		                    	// Polling pauses while a recharge is flagged, so a request is not
		                    	// taken twice.
		                    	if(dfwio.showchongz==0){
		                    		readmemory(memr,1);
		        				Log.d("1222",Integer.toString(memr[0])); 
		                    		if(memr[0]>0){	
			                			dfwio.showchongz=1;
		                    			// The request is copied so that chongzhi_ok writes back
		                    			// these values even after later polls overwrite memr.
		                    			memr2[0]=memr[0];
		                    			memr2[1]=memr[1];
		                    			memr2[2]=memr[2];
		                    			memr2[3]=memr[3];
		                    			// temp is all zeros here, because each result method
		                    			// resets its first entry after writing.
		                    			writememory(temp,1);  
		                      		// The four values are joined with commas: a record 6,1,0,0
		                      		// gives "6,1,0,0".
		                      		mUpdateManager.chongzhi_msg("模拟充值测试",Integer.toString(memr[0])+","+Integer.toString(memr[1])+","+ Integer.toString(memr[2])+","+Integer.toString(memr[3])
			                				,memr[0],memr[1],memr[2],memr[3]);   
		                    		} 
		                    	}
		                    }
		                }, 1000, 1000);  
	}
	

    /**
     * Builds the handler, listener and Purchase instance on the first call only. It returns false
     * only when init throws, and a failed setAppInfo is just logged; a later call finds iapHandler
     * set and returns true at once.
     */
    public static boolean initmm(Context context)  
    {    
        boolean bFlag = true;  
        if (iapHandler == null)  
        {  
           iapHandler = new IAPHandler(dfwio.main);  
           if (iapHandler == null)  {
                return false;  
           }
           mListener = new IAPListener(dfwio.main,iapHandler); 

           purchase_mm = Purchase.getInstance(); 
           try
           {
               purchase_mm.setAppInfo("YOUR_MM_APP_ID", "YOUR_MM_APP_KEY");
           }  
           catch (Exception e )  
           {
                 e.printStackTrace();
           }  
           try {  
              purchase_mm.init(context, mListener);  
           }  
           catch (Exception e) {  
               bFlag = false;  
               e.printStackTrace();  
           } 
        }  
        return bFlag;  
  }

	/**
	 * Gets and starts the kernel, checks the pay plugin, and loads it if it has no services. It
	 * returns true only when a pay service object is found and cast to IHuaweiPay; any exception
	 * along the way is logged and gives false.
	 */
	public static boolean initMicroKernel(Context context) 
	{
        boolean result = false;
        try 
        {
            //step1:get MicroKernelFramework instance
        	
            framework = MicroKernelFramework.getInstance(context);
            
            //step2:start
            framework.start();
            //setp3:加载plugin
            framework.checkSinglePlugin(HuaweiPayPlugin, new UpdateNotifierHandler(dfwio.main, framework));


            //step4:get HuaweIAP Plugin services
            List<Object> services = framework.getService(HuaweiPayPlugin);
            // huaweiservers becomes true even for an empty list, which the next check still sends
            // to loadPlugin.
            if (null != services)
            {
                Log.e(TAG,"get " + HuaweiPayPlugin + " services size:" + services.size());
                huaweiservers=true;
            }
            else
            {
                Log.e(TAG, "get empty " + HuaweiPayPlugin + " services");
            }
            if (null == services || services.size() ==0)
            {
                Log.e(TAG, "begin to load " + HuaweiPayPlugin);
                framework.loadPlugin(HuaweiPayPlugin);
            }
           //setp5:查询支付服务
            String pay_Api_name="HuaweiPayApk";
            // get(0) throws on an empty list, which the catch below turns into a false result.
            Object payserver = framework.getPluginContext().getService(pay_Api_name).get(0);
            if(payserver == null)
            {
                Log.e(TAG, "no huaweipay  interface " + pay_Api_name);                             
            }
            else
            {
                payHelper = (IHuaweiPay) payserver;
                result = true;
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, e.toString(),e);
        }
        return  result ;
	}	
	
	public  static void chongzhi_ok(){

		// Writes back the saved request, then clears the flag so the timer polls again.
		writememory(memr2,2); 
		dfwio.showchongz=0;
	}
	
	public  static void     chongzhi_exit(){
		temp[0]=-2;
		temp[0]=0;
		// The record written has 0 as its first value, and temp is left at 0 for the timer's
		// clears.
		writememory(temp,2);  
		temp[0]=0;
		dfwio.showchongz=0;
	}
	
	public  static void     chongzhi_error(){
		// Reports -1 as the first value, then resets temp so later clears write zeros.
		temp[0]=-1;
		writememory(temp,2);  
		temp[0]=0;
		dfwio.showchongz=0;
	}


}
