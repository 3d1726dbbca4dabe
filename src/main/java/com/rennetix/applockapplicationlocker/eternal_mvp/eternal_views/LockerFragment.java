/*
 * Shows the list of lockable apps. A presenter supplies the header view, the item list and each
 * row's view. The presenter is injected by Dagger on first creation or taken from
 * RetainedStateHelper afterwards. This fragment only hosts the ListView and refreshes it.
 * onCreateView prepares the presenter before inflating, so onViewCreated can already call
 * presenter.getRootView() and getItems(). The presenter reports back through finish, which redraws
 * the list, and showMessage, which shows a toast.
 */
package com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.rennetix.applockapplicationlocker.R;
import com.rennetix.applockapplicationlocker.eternal_dependency.MyApplication;
import com.rennetix.applockapplicationlocker.eternal_dependency.ViewModule;
import com.rennetix.applockapplicationlocker.eternal_utils.RetainedStateHelper;

import java.util.ArrayList;

import app.lock.contract.LockListContract;
import model.AppItem;
import interactor.LockListInteractor;

public class LockerFragment extends Fragment implements LockListContract.LockActivityView {

    /**
     * Public so that LockerFragment_MembersInjector can assign it; on a recreated fragment it is
     * read from the registry instead.
     */
    public LockListContract.LockListView presenter;
    private ListView lockerList;
    private LockerAdapter adapter;

    /**
     * Holds the presenter across recreation under LockListInteractor's full class name.
     */
    private final RetainedStateHelper registry = new RetainedStateHelper(getFragmentManager(), getClass().getName());

    @Override
    public Context getAppContext(){
        // Valid only while attached, since getActivity() returns null before attach and after
        // detach.
        return getActivityContext().getApplicationContext();
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public void finish(){
        // Redraws the rows against the list the adapter received in onViewCreated.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(final int resource) {
        Toast.makeText(getAppContext(), resource, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        initPresenter();
        return inflater.inflate(R.layout.eternal_fragment_locker, container, false);
    }

    @Override
    public void onViewCreated(final View rootView, final Bundle savedInstanceState) {
        lockerList = (ListView) rootView.findViewById(R.id.lv_locker);
        // The header is added before setAdapter, which ListView requires on older Android
        // versions; the header is the presenter's own view.
        lockerList.addHeaderView(presenter.getRootView());
        adapter = new LockerAdapter(getActivityContext(), presenter.getItems());
        lockerList.setAdapter(adapter);
    }

    private void initPresenter(){
        // The first entry injects a new presenter and stores it. Later entries reattach the stored
        // presenter to this fragment instance. If nothing is stored, the resulting
        // NullPointerException falls back to fresh injection.
        if(registry.firstTimeIn()) {
            injectDependencies();
            registry.putValue(LockListInteractor.class.getName(), presenter);
        }else {
            try {
                presenter = registry.getValue(LockListInteractor.class.getName());
                presenter.attach(this);
            } catch (final NullPointerException exception) {
                injectDependencies();
            }
        }
    }

    private void injectDependencies(){
        // Builds the view subcomponent with this fragment as the ViewModule view, and fills the
        // presenter field through LockerFragment_MembersInjector.
        MyApplication.from(getAppContext())
                .getAppComponent()
                .plusViewSubcomponent(new ViewModule(this))
                .inject(this);
    }

    public class LockerAdapter extends ArrayAdapter<AppItem> {
        /**
         * A resource id of 0 works here because getView is overridden, so the default row layout
         * is never inflated.
         */
        public LockerAdapter(final Context context, final ArrayList<AppItem> apps) {
            super(context, 0, apps);
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Row views are built by the presenter, which also receives the adapter itself.
            return presenter.getView(position, convertView, parent, this);
        }
    }

}
