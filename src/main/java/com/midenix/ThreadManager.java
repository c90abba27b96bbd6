/*
 * Keeps a shared static list of the threads it creates so destoryAllThread can interrupt them all
 * together, and wraps sleep so an interrupt ends the pause early instead of throwing.
 */
package com.midenix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThreadManager {
	private static List<Thread> allThreads = new ArrayList<Thread>();
	
	public static Thread createThread(){
		Thread thread = new Thread();
		allThreads.add(thread);
		return thread;
	}
	
	public static Thread createThread(Runnable runnable){
		Thread thread = new Thread(runnable);
		allThreads.add(thread);
		return thread;
	}
	
	public static void destoryAllThread(){
		Iterator<Thread> iterator = allThreads.iterator();
		while(iterator.hasNext()){
			Thread t = iterator.next();
			t.interrupt();
		}
		allThreads.clear();
	}
	
	public static void sleep(long millis){
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that sleep cleared.
			Thread.currentThread().interrupt();
		}
	}
}
