package de.galvotro.messages.spring.autoconfigure;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Import;

/**
 * Registers the message proxy interfaces found in the packages named by
 * {@code galvotro.messages.message-proxy-base-packages} as beans.
 *
 * @see MessageProxyImportBeanDefinitionRegistrar
 */
@AutoConfiguration
@Import(MessageProxyImportBeanDefinitionRegistrar.class)
public class MessageProxyAutoConfiguration
{

}
