/*
 * Holds an integer constant shared within the export package.
 */
package talravia.export;

public class Constant
{
	public static final int RESPONSECHANNEL = 1000;
}
