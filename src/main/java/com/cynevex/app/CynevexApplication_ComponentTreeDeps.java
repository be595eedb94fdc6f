/*
 * Empty marker class; it declares no members or behaviour.
 */
package com.cynevex.app;

public final class CynevexApplication_ComponentTreeDeps {
}
