package com.rennetix.applockapplicationlocker.eternal_utils;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/*
 * Keeps values across configuration changes in a retained fragment without UI,
 * looked up in the FragmentManager by its tag.
 */
public class RetainedStateHelper {

    /**  TAG Class **/
    protected final String tag = getClass().getSimpleName();

    private final WeakReference<FragmentManager> managerRef;
    private final String fragmentTag;
    private RetainedFragment retainedFragment;
    private boolean wasRestored;

    public RetainedStateHelper(FragmentManager fm, String fragmentTag) {
        managerRef = new WeakReference<FragmentManager>(fm);
        this.fragmentTag = fragmentTag;
    }

    public <T> T getValue(String key){
        return retainedFragment.getValue(key);
    }

    public void putValue(String key, Object object){
        retainedFragment.putValue(key, object);
    }

    /*
     * return true if the fragment detects the absence of a state
     *
     */

    public boolean firstTimeIn() {
        boolean isFirst = true;
        try {
            retainedFragment = (RetainedFragment) managerRef.get().findFragmentByTag(fragmentTag);
            if(retainedFragment == null) {
                isFirst = true;
                retainedFragment = new RetainedFragment();
                managerRef.get().beginTransaction().add(retainedFragment, fragmentTag).commit();
                wasRestored = false;
            }else {
                isFirst = false;
                wasRestored = true;
            }

            return isFirst;
        }catch(NullPointerException ex) {
            Log.w(tag, "Erro firstTimeIn()");
            return false;
        }
    }

    public static class RetainedFragment extends Fragment {
        // data object we want to retain
        private HashMap<String, Object> values = new HashMap<>();

        // this method is only called once for this fragment
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // retain this fragment
            setRetainInstance(true);
        }

        public <T> T getValue(String key){
            return (T)values.get(key);
        }

        public void putValue(String key, Object object){
            values.put(key, object);
        }
    }
}
