/*
 * Feeds LockerFragment's list: getRootView builds the header, getItems collects and sorts the
 * launchable apps, and getView binds each row and turns a tap into a lock or unlock through the
 * presenter. The view supplies both contexts and receives the toast and the finish call; attach
 * can swap it for another. The presenter is held in a separate field that stays null until
 * setPresenter is called, so it must be set before any row is bound or tapped.
 */
package interactor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lock.contract.LockListContract;

import com.rennetix.applockapplicationlocker.R;
import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.LockerFragment.LockerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.AppItem;

/**
 * Lists the launchable apps for LockerFragment and locks or unlocks the one whose row is tapped,
 * through the presenter.
 */
public class LockListInteractor implements LockListContract.LockListView, LockListContract.LockListContextProvider {

    private LockListContract.LockActivityView view;
    /**
     * Read by getView and toggleLock, so it has to be set before the list asks for its first row.
     */
    private LockListContract.LockListPresenter presenter;

    public LockListInteractor(LockListContract.LockActivityView view) {
        this.view = view;
    }

    public void setPresenter(LockListContract.LockListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return view.getAppContext();
    }

    @Override
    public void attach(LockListContract.LockActivityView view) {
        this.view = view;
    }

    @Override
    public View getRootView() {
        // The header is built from the activity context, while getItems reads the package manager
        // through the application context from getContext.
        TextView header = new TextView(view.getActivityContext());
        header.setText(R.string.locker_header);
        // Pixel padding (left, top, right, bottom) matches the rows' padding, so the header text
        // lines up with the row labels.
        header.setPadding(32, 24, 32, 24);
        return header;
    }

    @Override
    public ArrayList<AppItem> getItems() {
        PackageManager packageManager = getContext().getPackageManager();
        // Matches every activity that declares ACTION_MAIN with CATEGORY_LAUNCHER; an app with two
        // such activities yields two items with the same package name.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppItem> items = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            items.add(new AppItem(info.loadLabel(packageManager).toString(),
                    info.activityInfo.packageName, info.loadIcon(packageManager)));
        }
        // Case-insensitive order by label, so "camera" < "Maps" < "notes"; Collections.sort is
        // stable, so equal labels keep the order the query returned.
        Collections.sort(items, new Comparator<AppItem>() {
            @Override
            public int compare(AppItem first, AppItem second) {
                return first.getLabel().compareToIgnoreCase(second.getLabel());
            }
        });
        return items;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup, LockerAdapter adapter) {
        final AppItem item = adapter.getItem(i);
        // A recycled view is reused only when it is a TextView; anything else, or null, gets a new
        // row from the parent's context.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(viewGroup.getContext());
        row.setText(item.getLabel());
        row.setPadding(32, 24, 32, 24);
        row.setCompoundDrawablePadding(32);
        // Both drawables are set on every bind: the app icon on the left and, on the right, the
        // lock-state resource the presenter gives for the package. The null top and bottom also
        // clear anything a recycled row carried.
        row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null,
                ContextCompat.getDrawable(row.getContext(), presenter.getIconResource(item.getPackageName())), null);
        // The listener is replaced on each bind, so a recycled row toggles the item it shows now,
        // captured in the final local.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLock(item.getPackageName());
            }
        });
        return row;
    }

    private void toggleLock(String packageName) {
        // The presenter's current locked list decides the direction, so two taps on the same row
        // lock and then unlock it.
        if (presenter.getLockedApps().contains(packageName)) {
            presenter.unlockPackage(packageName);
            view.showMessage(R.string.toast_app_unlocked);
        } else {
            presenter.lockPackage(packageName);
            view.showMessage(R.string.toast_app_locked);
        }
        // Reached after either branch.
        view.finish();
    }
}
