package com.rennetix.applockapplicationlocker.eternal_services;

import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import app.lockdb.LockStore;

import com.rennetix.applockapplicationlocker.eternal_locks.eternal_UnlockPatternActivity;
import com.rennetix.applockapplicationlocker.eternal_locks.eternal_UnlockPinActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/*
 * Este servicio se inicia cuando el dispositivo es encendido y se mantiene en funcionamiento ininterrumpido.
 * El mismo consistirá en un Timer que chequea el paquete de la actividad actual cada x milisegundos.
 * Si el nombre del paquete coincide con el de un paquete bloqueado debemos mostrar la actividad de bloqueo
 */

public class eternal_LockService extends Service {

    private final String tag = eternal_LockService.class.getName();

    /*--------------------Servicios del sistema operativo------------------------------*/

    private ActivityManager activityManager;

    /*--------------------Modelos de datos------------------------------*/

    private RecentAppTracker tracker;

    /*--------------------Modelos de preferencia------------------------------*/

    private SharedPreferences preferences;

    private Timer timer;

    /**
     * Devuelve el paquete en primer plano. Desde Lollipop usa las estadísticas de uso de los
     * últimos 10 segundos y toma el paquete usado más recientemente.
     */

    @SuppressWarnings("ResourceType")
    private String getTopPackageName() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
        else {
            UsageStatsManager usm = (UsageStatsManager) this.getSystemService("usagestats");
            long endTime = System.currentTimeMillis();
            long beginTime = endTime - 10000;
            String result = "";
            List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, beginTime, endTime);
            if (stats != null) {
                SortedMap<Long, UsageStats> runningTask = new TreeMap<>();
                for (UsageStats lastTasks : stats) {
                    runningTask.put(lastTasks.getLastTimeUsed(), lastTasks);
                } if (runningTask.isEmpty()) return result; 
                result = runningTask.get(runningTask.lastKey()).getPackageName();
            } 
            return result;
        }
    }

    // Utility method to start the lock service 

    public static void start(Context context) {
        context.startService(new Intent(context, eternal_LockService.class));
    }

    // Este método no es necesario ya que este servicio no se enlazado.

    @Override public IBinder onBind(Intent intent) {
        return null;
    }
    
  /*
     * Cargamos las preferencias compartidas se inicia un nuevo Timer para este servicio el cual siempre correra
     * 
     */
    
    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        tracker = new RecentAppTracker(getApplicationContext());

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Un nuevo inicio reemplaza el Timer anterior, así solo un Timer chequea a la vez
        if (timer != null) timer.cancel();
        timer = new Timer();

        // Inicia el Timer el cual se ejecutara inmediatamente y veremos sus componentes cada 300 milisegundos

        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                String currentPackage = getTopPackageName();
                Log.i(tag, currentPackage);
                tracker.addPackage(currentPackage);

                // El tracker indica si el paquete superior debe bloquearse
                if (tracker.shouldLockCurrent()) {
                    Intent intent = null;
                    // Leemos que estilo de bloqueo está seleccionado por el usuario
                    switch (preferences.getString("pref_lock_type", "0")) {
                        case "0": // pattern
                            intent = eternal_UnlockPatternActivity.createIntent(getApplicationContext(), "UNLOCK");            
                            break;
                        case "1": // PIN
                            intent = new Intent(getApplicationContext(), eternal_UnlockPinActivity.class);
                            intent.putExtra("type", 4);
                            break;
                    }

                    // intent puede ser nulo si se marca algún otro estilo de bloqueo no definido.

                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("CURRENT PACKAGE", currentPackage);
                        // iniciamos la actividad del locker
                        startActivity(intent);
                    }

                }
            }
        }, 0, 300);

        return START_STICKY;
    }

    /**
     * Esta clase mantiene el control de los ultimos 10 paquetes abiertos en orden FIFO.
     * La clase es una simple lista con un limite de capacidad @capacity.
     */


    private class RecentAppTracker {
        // Tamaño del array que contiene los últimos paquetes abiertos

        private final int capacity = 10;
        private ArrayList<String> recentPackages = new ArrayList<>();
        private Context context;
        private LockStore lockStore;

        public RecentAppTracker(Context context) {
            this.context = context;
            lockStore = new LockStore(context);
        }


        /**
         * Agrega un nuevo paquete a la lista limitada de paquetes.
         * @param packageName
         */
        public synchronized void addPackage(String packageName) {
            if (recentPackages.size() == this.capacity) recentPackages.remove(0);
            recentPackages.add(packageName);
        }
       /*
        * Indica si el paquete superior es distinto del anterior.
        */ 
        public synchronized boolean hasAppChanged() {
            // Verifica los ultimos 2 paquetes
            return !recentPackages.get(recentPackages.size() - 1).equals(recentPackages.get(recentPackages.size() - 2));
        }

        /**
         * Devuelve true cuando la actividad superior debe ser bloqueada, false cuando no, y false si
         * ocurre algún error (por ejemplo, si aún no hay dos paquetes registrados).
         */
        public synchronized boolean shouldLockCurrent() {
            try {
                String topPackage = recentPackages.get(recentPackages.size() - 1);
                String secondTopPackage = recentPackages.get(recentPackages.size() - 2);
                /*
                 * La siguiente sentencia compara el paquete top contra la lista de paquetes bloqueados.
                 * Solo se bloquea si el paquete superior ha cambiado y si el paquete anterior no es
                 * el de esta aplicación.
                 */
                return lockStore.getLockedPackages().contains(topPackage) && hasAppChanged() && !secondTopPackage.equals(this.context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public static String getCurrentPackage(Intent intent) {
        return intent.getStringExtra("CURRENT PACKAGE");
    }

}
