package com.dorvolio.citycardcustomermanager.response;

/**
 * Declares no members of its own and carries only what CBaseResponse holds.
 */
public class StoreTypeResponse extends CBaseResponse {
}
