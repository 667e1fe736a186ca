/*
 * Subclasses the igexin SDK push service unchanged, giving the app its own service class for that
 * SDK.
 */
package com.lantafen.ghyb.service;

import com.igexin.sdk.PushService;

public class GhybPushServices extends PushService {
}
