// Stand-in for the user center API (no registry serves it).
package io.atworkplatform.usercenter.api;

import javax.ws.rs.NotFoundException;

public class UserNotFoundException extends NotFoundException {
}
