package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * Task download data; no field is read yet.
 */
public class DownTaskBean implements Serializable {

}
