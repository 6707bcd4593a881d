package com.dorvolio.citycardcustomermanager.util;

public class MapAppHelper {
}
