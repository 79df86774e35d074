/*
 * Exposes the trace route plugin under the class name Plugin, adding no members.
 */
package dtv.env.plugin;

public class Plugin extends TraceRoutePlugin {}
