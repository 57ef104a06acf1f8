/*
 * Runs one or more command lines in a single su or sh process by writing them to its stdin and
 * then sending exit. It can also collect stdout and stderr, and it returns the exit status in a
 * CommandResult. exec2 is the one-command shortcut and always collects output. A result of -1
 * means no exit code was obtained, either because the input was empty or because an exception was
 * thrown before waitFor returned.
 */
package app.framework.base.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * shell终端工具类
 *
 */
public class ShellExecutor {


    public ShellExecutor() {
    }

    public static ShellExecutor.CommandResult exec2(String command, boolean isRoot) {
        return execAll(new String[]{command}, isRoot, true);
    }

    /**
     * 执行shell指令
     * @param commands   要执行的指令
     * @param isRoot  true使用root权限
     * @param isNeedResultMsg 是否需要结果消息
     * @return 第一单位：执行结果 0 为成功   /第二单位：执行结果描述  /第三单位：异常信息
     */
    public static ShellExecutor.CommandResult execAll(String[] commands, boolean isRoot, boolean isNeedResultMsg) {

        int result = -1;
        // A null or empty array returns -1 with both messages null, and no process is started.
        if (commands != null && commands.length != 0) {
            Process process = null;
            BufferedReader successResult = null;
            BufferedReader errorResult = null;
            StringBuilder successMsg = null;
            StringBuilder errorMsg = null;

            DataOutputStream os = null;
            try {
                //执行指令
                process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
                //封装指令
                os = new DataOutputStream(process.getOutputStream());

                //写入指令
                for (String command : commands) {
                    // Null entries are skipped. Each command ends with a newline and is flushed,
                    // so the shell reads it as one complete line.
                    if (command != null) {
                        // getBytes uses the platform default charset, while the output below is
                        // decoded as UTF-8.
                        os.write(command.getBytes());
                        os.writeBytes("\n");
                        os.flush();
                    }
                }
                //退出shell
                os.writeBytes("exit\n");
                // Sending exit makes the shell end after the last command, so its output streams
                // reach end of stream and waitFor can return.
                os.flush();
                // get command result
                if (isNeedResultMsg) {
                    successMsg = new StringBuilder();
                    errorMsg = new StringBuilder();

                    successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
                    errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));

                    String s;
                    // Lines are appended with no separator, so output of several lines becomes one
                    // string. stdout is read to its end before stderr is read.
                    while ((s = successResult.readLine()) != null) {
                        successMsg.append(s);
                    }
                    while ((s = errorResult.readLine()) != null) {
                        errorMsg.append(s);
                    }
                }
                //等待结果 (after the output is read, so a full output pipe cannot block the command)
                result = process.waitFor();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                // On failure, any output gathered so far is returned with result -1. Null messages
                // mean reading had not yet started or was not requested.
                return new ShellExecutor.CommandResult(result,successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
            } finally {
                //关闭流
                CodeTable.close(os, successResult, errorResult);
                if (process != null) {
                    process.destroy();
                }
            }
            return new ShellExecutor.CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
        } else {
            return new ShellExecutor.CommandResult(-1, null, null);
        }
    }

    /**
     * A plain mutable holder. successMsg and errorMsg stay null when output was not requested or
     * when the call failed before reading began.
     */
    public static class CommandResult {
        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
