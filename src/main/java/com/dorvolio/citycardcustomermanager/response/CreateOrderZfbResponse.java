package com.dorvolio.citycardcustomermanager.response;

public class CreateOrderZfbResponse extends CBaseResponse {
}
