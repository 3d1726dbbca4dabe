package com.rennetix.applockapplicationlocker.eternal_services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * Este BroadcastReceiver su finalidad es iniciar el servicio de bloqueo en el inicio del dispositivo
 */

public class eternal_BootReceiver extends BroadcastReceiver {
    
    // este BroadcastReceiver iniciará el servicio en el evento de boot completado 
    
    @Override public void onReceive(Context context, Intent intent) {
        // Aquí arrancamos el servicio
        Intent serviceIntent = new Intent(context, eternal_LockService.class);
        context.startService(serviceIntent);
    }
}
