/*
 * Declares an empty public class with no fields or methods.
 */
package life.dubai.com.mylife.ui.adapter;

public class ShuoShuoAdapter {

}
