package com.syderel.kkb;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/**
 * The app's start here, where Robolectric is its host (run: mvn -q test -Dtest=Start): opens
 * MainActivity against the backend stand-in, lets the home screen load and prints what it shows.
 */
public class Start extends AppTest {
    @Test
    public void main() {
        MainActivity activity = openApp();
        waitFor("home screen", () -> loaded(activity, R.id.recycler_view) && loaded(activity, R.id.recyclerView)
                && loaded(activity, R.id.recyclerView3) && loaded(activity, R.id.recyclerView5));
        System.out.println("Home screen:");
        for (String text : texts(activity.getWindow().getDecorView())) System.out.println("  " + text);
    }

    private static boolean loaded(MainActivity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getChildCount() > 0;
    }
}
