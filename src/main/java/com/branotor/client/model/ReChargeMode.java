package com.branotor.client.model;

/**
 * Only a type argument in TKApiImpl/HDApi; no caller reads a member of it.
 */
public class ReChargeMode {
}
