/*
 * Single-method callback that hands one int result to whoever implements it.
 */
package app.res;

public interface Listener 
{
    void onResult(int result);
}
