package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * Payment details; no field is read yet.
 */
public class PayMessageBean implements Serializable {

}
