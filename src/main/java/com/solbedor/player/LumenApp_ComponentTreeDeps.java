/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.solbedor.player;

public final class LumenApp_ComponentTreeDeps {
}
