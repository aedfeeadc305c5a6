/*
 * Declares an empty Serializable class with no fields or methods.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

public class ShopTransactionCarBean implements Serializable {

}
