package com.dorvolio.citycardcustomermanager.entity;

public class WxPayBean {
}
