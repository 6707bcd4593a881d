package com.dorvolio.citycardcustomermanager.response;

public class ViolationCapchaResponse extends CBaseResponse {
}
