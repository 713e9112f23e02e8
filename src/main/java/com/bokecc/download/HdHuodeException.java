package com.bokecc.download;

/**
 * @className: HdHuodeException
 * @classDescription: 自定义的异常
 */

public class HdHuodeException extends Exception {

	/**
	 * 获取错误描述
	 * @return 错误描述
	 */
	public String getDetailMessage() {
		// Holds only the primary msg; extra parts go to getMessage instead.
		return detailMessage;
	}

	// detail描述
	private String detailMessage;

	/**
	 * 获取错误Code
	 * @return 错误Code
	 */
	public HdErrorCode getErrorCode() {
		return errorCode;
	}

	// errorCode错误码
	private HdErrorCode errorCode;

	/**
	 * 获取int类型错误Code
	 * @return int类型错误Code
	 */
	public int getIntErrorCode(){
		// Falls back to -1 when constructed with a null code.
		return errorCode!=null?errorCode.Value():-1;
	}

	/**
	 * 异常构造函数
	 * @param code 错误Code
	 * @param msg 描述
	 * @param msgs 附加描述，以空格拼接后由 getMessage 返回
	 */
	public HdHuodeException( HdErrorCode code, String msg, String... msgs) {
		errorCode =code;
		if(msg!=null)
			detailMessage =msg;
		// Without extra parts getMessage returns null. Each part gets a trailing space, so ("a",
		// "b") gives "a b ".
		if(msgs!=null&&msgs.length>0){
			StringBuffer buffer=new StringBuffer();
			for(String m:msgs)
				buffer.append(m).append(" ");
			message=buffer.toString();
		}
	}

	
	private String message;
	@Override
	public String getMessage() {
		return message;
	}
}
