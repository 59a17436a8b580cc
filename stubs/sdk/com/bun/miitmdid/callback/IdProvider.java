// Stand-in for the MSA OAID SDK's IdProvider (not available here).
package com.bun.miitmdid.callback;

public class IdProvider {
}
