// Stand-in for the Funshion sign-in SDK (not the real one): a device account.
package com.funshion.sdk.api;

public class UserAccount {
}
