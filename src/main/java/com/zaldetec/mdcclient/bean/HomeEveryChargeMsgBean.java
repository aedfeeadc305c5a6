package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * Today's ore data; no field is read yet.
 */
public class HomeEveryChargeMsgBean implements Serializable {

}
