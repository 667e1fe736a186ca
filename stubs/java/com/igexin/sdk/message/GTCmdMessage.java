/* Stand-in for the Getui push SDK's command message (no members are read). */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {
}
