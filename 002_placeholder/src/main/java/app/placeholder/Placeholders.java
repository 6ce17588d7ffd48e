/*
 * Offers a static flag check that always reports false, and a static method with an empty body.
 */
package app.placeholder;

public class Placeholders{

    public static boolean isEnabled(){
        return false;
    }

    public static void doNothing(){
    }

}
