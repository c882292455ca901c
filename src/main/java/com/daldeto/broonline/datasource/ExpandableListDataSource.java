/*
 * Builds the navigation drawer's groups and their child entries from string-array resources.
 * getData reads one array for the group titles and one per group for the children, then pairs them
 * in a fixed order. The result is also stored in static fields, so each call replaces whatever an
 * earlier call left there.
 */
package com.daldeto.broonline.datasource;

import android.content.Context;

import com.daldeto.broonline.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExpandableListDataSource {

    private static Context mContext;
    static Map<String, List<String>> expandableListData;

    public static Map<String, List<String>> getData(Context context) {

        mContext = context;

        // LinkedHashMap keeps insertion order, so the drawer groups appear in the order of the put
        // calls below.
        expandableListData = new LinkedHashMap<>();

        //Array List for different group In Navigation Drawer
        List<String> drawableGroup = Arrays.asList(mContext.getResources().getStringArray(R.array.drawableGroup));

        //Array List for different child In Navigation Drawer
        List<String> dashboardchild = Arrays.asList(mContext.getResources().getStringArray(R.array.dashboardchild));
        // Arrays.asList gives a fixed-size list backed by the resource array, so add or remove on
        // these lists throws UnsupportedOperationException.
        List<String> dairyandentrees = Arrays.asList(mContext.getResources().getStringArray(R.array.categoryone));
        List<String> indianstusf = Arrays.asList(mContext.getResources().getStringArray(R.array.categorytwo));
        List<String> liquors = Arrays.asList(mContext.getResources().getStringArray(R.array.categorythree));
        List<String> softdrinks = Arrays.asList(mContext.getResources().getStringArray(R.array.categoryfour));
        List<String> beveragepowdersyrups = Arrays.asList(mContext.getResources().getStringArray(R.array.categoryfive));
        List<String> Logout = Arrays.asList(mContext.getResources().getStringArray(R.array.Logout));

        // drawableGroup must have at least seven entries, or get throws IndexOutOfBoundsException.
        // If two group titles are equal, the later put replaces the earlier child list and the map
        // ends up with fewer keys.
        expandableListData.put(drawableGroup.get(0), dashboardchild);
        expandableListData.put(drawableGroup.get(1), dairyandentrees);
        expandableListData.put(drawableGroup.get(2), indianstusf);
        expandableListData.put(drawableGroup.get(3), liquors);
        expandableListData.put(drawableGroup.get(4), softdrinks);
        expandableListData.put(drawableGroup.get(5), beveragepowdersyrups);
        expandableListData.put(drawableGroup.get(6), Logout);

        return expandableListData;
    }
}
