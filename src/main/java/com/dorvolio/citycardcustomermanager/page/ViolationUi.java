package com.dorvolio.citycardcustomermanager.page;

public class ViolationUi {
}
