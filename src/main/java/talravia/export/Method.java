/*
 * Handler type that Module stores and finds by string key.
 */
package talravia.export;

public interface Method
{
	String Execute(final String runid, final String args);
}
