/*
 * Declares an empty package-private class with no members or behavior.
 */
package life.dubai.com.mylife.ui.activity;

class GiveListActivity {
}
