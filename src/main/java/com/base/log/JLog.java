/*
 * Wraps android.util.Log with a tag and an on/off switch. Each print overload turns its argument
 * into a string and passes it to print(String,int). That method drops the message when printing is
 * off and picks the log level from the type.
 */
package com.base.log;

import android.util.Log;

public class JLog
{
		
		private String iTag = "base";
		/**
		 * With the no-argument constructor this stays false, so nothing is logged until
		 * setPrint(true) is called.
		 */
		boolean isPrint;
		public JLog(){}
		public JLog( String aTag,boolean isOn ) {
			setPrint(isOn);
			setTag(aTag);
		}
		
		public static final int TYPE_VERBOSE = 0;
		public static final int TYPE_INFO = 1;
		public static final int TYPE_ERROR = 2;
		
		public void setPrint( boolean isOn ) {
			isPrint = isOn;
		}
		
		public void setTag( String aTag ) {
			iTag = aTag;
		}
		
		public void print( String str ) {
			print(str,TYPE_VERBOSE);
		}
		
		public void print( String str,int aType ) {
			if( !isPrint ) return;
			// Type values other than the three constants are dropped without logging.
			switch( aType ) {
			case TYPE_VERBOSE:
				Log.v(iTag, str);
				break;
			case TYPE_INFO:
				Log.i(iTag, str);
				break;
			case TYPE_ERROR:
				Log.e(iTag,str);
				break;
			}
		}
		
		public void i(String str) {
			if(isPrint) {
				Log.i(iTag, str);
			}
		}
		public void e(String str) {
			if(isPrint) {
				Log.e(iTag, str);
			}
		}
		
		public void print( int value ) {
			print( String.valueOf( value) );
		}

		public void print( Object o ) {
			// A null argument throws NullPointerException here.
			print( o.toString() );
		}

		public void print( boolean b ) {
			print( b ? "true" : "false");
		}

		public void print() {
			print( "");
		}

		public void print( long l ) {
			print( String.valueOf(l));
		}
		
		public void printMem( String str ) {
			// This goes through BaseLog, so it uses the shared logger's tag and switch rather than
			// this instance's.
			BaseLog.print( str + " = " + Runtime.getRuntime().freeMemory()/1024 + "KB" + ",total = " + Runtime.getRuntime().totalMemory()/1024 + "KB" );
		}
}
