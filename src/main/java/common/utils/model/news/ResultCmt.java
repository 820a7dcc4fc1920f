package common.utils.model.news;

/**
 * The envelope of the comment posting call; getMessage returns the server's errmsg.
 */
public class ResultCmt<T> {
    private int errno;
    private String errmsg;
    private T data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getMessage() {
        return errmsg;
    }

    public void setMessage(String errmsg) {
        this.errmsg = errmsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
