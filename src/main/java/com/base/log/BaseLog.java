/*
 * A static facade over one shared JLog tagged base, with printing switched on. setPrint and setTag
 * change output for all BaseLog callers, and printMem reports free and total heap in KB.
 */
package com.base.log;

public class BaseLog {
	private static JLog iLog = new JLog( "base", true );
	
	private BaseLog(){}
	public static void setPrint( boolean isOn ) {
		iLog.setPrint( isOn );
	}
	
	public static void setTag( String aTag ) {
		iLog.setTag( aTag );
	}
	
	public static void print( String str ) {
		iLog.print(str);
	}
	
	public static void print( String str,int aType ) {
		iLog.print(str,aType);
	}
	
	
	public static void print( int value ) {
		iLog.print( value );
	}

	public static void print( Object o ) {
		iLog.print(o);
	}

	public static void print( boolean b ) {
		iLog.print(b);
	}

	public static void print() {
		iLog.print();
	}

	public static void print( long l ) {
		iLog.print(l);
	}
	
	public static void printMem( String str ) {
		iLog.printMem(str);
	}
}
