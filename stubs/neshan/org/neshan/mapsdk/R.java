// Stand-in for the Neshan map SDK, which cannot be had here: its resource class. The SDK's three
// drawables the app reads were merged into the app's res/ (ic_marker, ic_my_location,
// ic_cluster_marker_blue, their ids pinned by res/values/public.xml), so, as in a library R after
// the merge, each id here is the app's id for the same drawable.
package org.neshan.mapsdk;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int ic_marker = com.cynevex.app.R.drawable.ic_marker;
        public static int ic_my_location = com.cynevex.app.R.drawable.ic_my_location;
        public static int ic_cluster_marker_blue = com.cynevex.app.R.drawable.ic_cluster_marker_blue;
    }
}
