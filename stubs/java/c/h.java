// Stand-in for the renamed (obfuscated) Retrofit HttpException c.h: an HTTP error answer, b() its
// status code. It is retrofit2.HttpException under the name the estate code checks.
package c;

import retrofit2.HttpException;
import retrofit2.Response;

public class h extends HttpException {

    public h(Response<?> response) {
        super(response);
    }

    public int b() {
        return code();
    }
}
