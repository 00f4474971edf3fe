/*
 * Pairs an integer state with a Date, kept in MyGlobal.user_avatars.
 */
package com.mellatro.controlvariable;

import java.util.Date;

public class UserAvatar {
	public int state = 0;
	public Date update;
	
	public UserAvatar(int state, Date update){
		this.state = state;
		this.update = update;
	}
}
